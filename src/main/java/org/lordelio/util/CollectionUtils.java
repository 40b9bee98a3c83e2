/*
 * Wraps Guava's Lists.newArrayList to build a mutable ArrayList from varargs.
 */
package org.lordelio.util;

import java.util.List;

import com.google.common.collect.Lists;

public class CollectionUtils {

	@SafeVarargs
	public static <T> List<T> newArrayList(T... items) {
		return Lists.newArrayList(items);
	}

}
