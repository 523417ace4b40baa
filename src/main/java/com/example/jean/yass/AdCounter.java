/*
 * A single process-wide static counter that any class can read or change.
 */
package com.example.jean.yass;

public class AdCounter
{
    static  public int count;
}
