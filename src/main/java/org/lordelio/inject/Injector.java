package org.lordelio.inject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.lordelio.inject.annotation.Inject;

public class Injector {

	private final Map<Class<?>, Object> instances = new HashMap<>();

	public void bind(Class<?> type, Object instance) {
		instances.put(type, instance);
	}

	/**
	 * Sets each {@link Inject} field of the object's class to the instance bound for the field's
	 * type; a field whose type nothing binds stays null.
	 */
	public void inject(Object object) throws IllegalAccessException {
		for (Field field : object.getClass().getDeclaredFields()) {
			if (field.isAnnotationPresent(Inject.class)) {
				field.setAccessible(true);
				field.set(object, instances.get(field.getType()));
			}
		}
	}

}
