/*
 * Class annotation kept at runtime so reflection can read the layout resource id it carries for an
 * activity.
 */
package base.library.baseioc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Activity布局注解, value 为布局id (R.layout.x)
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectLayer {
	int value();
}
