/*
 * Supplies a name that ZipExtractor uses in place of an entry's name when a mapper is set.
 */
package ru.normevel.core.naming;

public interface NameProvider
{
    public String mapName();
}
