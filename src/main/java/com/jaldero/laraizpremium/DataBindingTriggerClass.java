/*
 * Declares an empty public class that has no declared members.
 */
package com.jaldero.laraizpremium;

public class DataBindingTriggerClass
{
}
