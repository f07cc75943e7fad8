/*
 * Plain carrier with public target and source strings, both null until assigned.
 */
package base.library.baseioc.extend;

public class BaseEvent {

	public String target, source;

	public BaseEvent() {

	}

}
