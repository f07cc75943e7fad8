package base.library.baseioc.intf;

/**
 * 列表项中子View的监听 (只作为字段类型声明, 不回调任何方法)
 */
public interface BaseListSubViewListener {
}
