/*
 * Global car state that any code reads or writes directly; here it holds only the light flag.
 */
package com.valdetra.car;

public class CarStates {
    /** Day/night state that Skin reads: 1 is day, any other value night. */
    public static int mSmallLight;
}
