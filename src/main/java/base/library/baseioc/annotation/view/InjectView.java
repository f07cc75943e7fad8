/*
 * Marks a field to be set by reflection to the view with the given id, looked up under a root
 * view.
 */
package base.library.baseioc.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * View注入: 字段被赋值为 root.findViewById(id)
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectView {
	int id();
}
