/*
 * Declares an empty class with no fields or methods; TempAdapter holds lists of it.
 */
package com.jaldero.laraizpremium.SqliteHelper;

public class DatosSQlite {
}
