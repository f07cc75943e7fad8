package base.view.rulerview.tools;

import base.view.rulerview.RulerView;

/**
 * 刻度尺数值变化的回调
 */
public interface RulerChangerListener {
	/** view 为发生变化的刻度尺, value 为新值, oldValue 为变化前的值 */
	void onRulerValueChanger(RulerView view, float value, float oldValue);
}
