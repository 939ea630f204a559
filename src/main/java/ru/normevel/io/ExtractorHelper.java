/*
 * Holds no state; its package-private constructor does nothing.
 */
package ru.normevel.io;

public class ExtractorHelper
{
    ExtractorHelper()
    {
    }
}
