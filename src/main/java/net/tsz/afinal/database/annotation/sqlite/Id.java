/*
 * Field annotation kept at runtime so reflection can read it, with one element, column, that
 * defaults to an empty string.
 */
package net.tsz.afinal.database.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target( { ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
	String column() default "";
}
