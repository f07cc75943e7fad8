/*
 * Reflection and storage helpers. The inject methods walk only the fields declared by one class,
 * not its superclasses. They set @InjectView fields from root.findViewById and, when asked, build
 * @InjectAll holder objects and inject them recursively from the same root. The Intent and Bundle
 * helpers key each Serializable by its class name, so one Intent or Bundle carries at most one
 * object per class through them. Preferences are written with commit, and beans are stored as
 * fastjson text under a key made of the class name and the caller's key.
 */
package base.library.baseioc.iocutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import base.library.baseioc.annotation.util.InjectUtil;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;

/**
 * 注入工具: @InjectView / @InjectAll 字段注入; Intent/Bundle 对象传递; SharedPreferences 存取
 */
public final class BaseUtil {

	private BaseUtil() {
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	// View注入
	//////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * 注入activity中 cls 声明的字段 (只此一级), View取自activity的布局
	 */
	public static void initInjectAll(Activity activity, Class<?> cls) {
		// The decor view is the window root, so any id in the activity's content layout can be
		// found from it.
		inject(activity, cls, activity.getWindow().getDecorView(), true);
	}

	/**
	 * 注入activity自身类声明的字段
	 */
	public static void initInjectAll(Activity activity) {
		initInjectAll(activity, activity.getClass());
	}

	/**
	 * 注入对象 (如fragment) 自身类声明的字段, View取自 root
	 */
	public static void initInjectAll(Object obj, View root) {
		inject(obj, obj.getClass(), root, true);
	}

	/**
	 * 注入 holder 中 cls 声明的 @InjectView 与 @InjectAll 字段
	 */
	public static void initInjectAll(Object holder, Class<?> cls, View root) {
		inject(holder, cls, root, true);
	}

	/**
	 * 只注入 holder 中 cls 声明的 @InjectView 字段
	 */
	public static void initInjectedView(Object holder, Class<?> cls, View root) {
		inject(holder, cls, root, false);
	}

	private static void inject(Object target, Class<?> cls, View root, boolean withAll) {
		try {
			for (Field field : cls.getDeclaredFields()) {
				InjectView injectView = field.getAnnotation(InjectView.class);
				if (injectView != null) {
					field.setAccessible(true);
					// findViewById returns null for an id that is not present, and that null is
					// written into the field without any check.
					field.set(target, root.findViewById(injectView.id()));
				} else if (withAll && field.isAnnotationPresent(InjectAll.class)) {
					// 创建View容器, 注入后赋给字段
					Object holder = newHolder(field.getType(), target);
					// The holder's own fields are injected from the same root first, and the
					// holder is assigned to the field only afterwards.
					inject(holder, field.getType(), root, true);
					field.setAccessible(true);
					field.set(target, holder);
				}
			}
		} catch (ReflectiveOperationException e) {
			// Any reflection failure, such as a holder type without a usable constructor, is
			// rethrown unchecked with the class name.
			throw new RuntimeException("inject " + cls.getName() + " failed", e);
		}
	}

	// 非静态内部类的构造需要外部类实例, 即被注入的对象
	private static Object newHolder(Class<?> type, Object outer) throws ReflectiveOperationException {
		Constructor<?> constructor;
		// The constructor of a non-static member class takes the enclosing instance as a hidden
		// first parameter. It is therefore looked up with the enclosing class and called with the
		// object being injected.
		if (type.isMemberClass() && !Modifier.isStatic(type.getModifiers())) {
			constructor = type.getDeclaredConstructor(type.getEnclosingClass());
			constructor.setAccessible(true);
			return constructor.newInstance(outer);
		}
		// Other holder types need a no-argument constructor; setAccessible lets that constructor
		// be private.
		constructor = type.getDeclaredConstructor();
		constructor.setAccessible(true);
		return constructor.newInstance();
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	// Intent/Bundle 对象传递, key 由对象的类生成
	//////////////////////////////////////////////////////////////////////////////////////////////

	public static void serializablePut(Intent intent, Serializable obj) {
		// The key is the object's runtime class, so serializableGet must be given that exact
		// class, not a supertype.
		intent.putExtra(InjectUtil.getBeanKey(obj.getClass()), obj);
	}

	public static void serializablePut(Bundle bundle, Serializable obj) {
		bundle.putSerializable(InjectUtil.getBeanKey(obj.getClass()), obj);
	}

	@SuppressWarnings("unchecked")
	public static <T> T serializableGet(Intent intent, Class<T> cls) {
		return (T) intent.getSerializableExtra(InjectUtil.getBeanKey(cls));
	}

	/**
	 * bundle 为null (activity启动时没有参数) 时返回null
	 */
	@SuppressWarnings("unchecked")
	public static <T> T serializableGet(Bundle bundle, Class<T> cls) {
		if (bundle == null) {
			return null;
		}
		return (T) bundle.getSerializable(InjectUtil.getBeanKey(cls));
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	// SharedPreferences 存取, storeName 为文件名
	//////////////////////////////////////////////////////////////////////////////////////////////

	public static void saveString(Context context, String storeName, String key, String value) {
		// commit writes to disk synchronously and blocks the calling thread until the write
		// finishes.
		context.getSharedPreferences(storeName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/**
	 * 没有保存时返回null
	 */
	public static String getString(Context context, String storeName, String key) {
		return context.getSharedPreferences(storeName, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void delByKey(Context context, String storeName, String key) {
		context.getSharedPreferences(storeName, Context.MODE_PRIVATE).edit().remove(key).commit();
	}

	/**
	 * 对象以fastjson文本保存, key 由对象的类与 key 组成 (key 可为null)
	 */
	public static void saveBean(Context context, String storeName, String key, Object bean) {
		saveString(context, storeName, getBeanKey(key, bean.getClass()), JSON.toJSONString(bean));
	}

	/**
	 * 没有保存时返回null
	 */
	public static <T> T getBean(Context context, String storeName, String key, Class<T> cls) {
		return JSON.parseObject(getString(context, storeName, getBeanKey(key, cls)), cls);
	}

	public static void delBean(Context context, String storeName, String key, Class<?> cls) {
		delByKey(context, storeName, getBeanKey(key, cls));
	}

	private static String getBeanKey(String key, Class<?> cls) {
		// A class a.b.User with key "me" gives "a.b.User_me", and a null key gives
		// "a.b.User_null", so all null keys of one class share one slot.
		return InjectUtil.getBeanKey(cls) + "_" + key;
	}
}
