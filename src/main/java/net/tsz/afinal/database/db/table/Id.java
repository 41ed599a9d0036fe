/*
 * Adds no members to Property, so instances behave exactly like Property while being a distinct
 * type.
 */
package net.tsz.afinal.database.db.table;

public class Id extends Property {

}
