package base.library.baseioc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Fragment配置注解
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectFragment {
	/**
	 * true: 每次 onCreateView 都重新创建View, 不复用缓存的 mView
	 */
	boolean isRefresh() default false;
}
