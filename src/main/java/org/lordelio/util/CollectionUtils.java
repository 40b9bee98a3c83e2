package org.lordelio.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectionUtils {

	@SafeVarargs
	public static <T> List<T> newArrayList(T... items) {
		return new ArrayList<>(Arrays.asList(items));
	}

}
