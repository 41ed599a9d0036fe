// Replacement for the SD event library (not served): an EventBus event with data and an int tag.
package com.sunday.busevent;

public class SDBaseEvent
{
	private final Object data;
	private final int eventTagInt;

	public SDBaseEvent(Object data, int tag)
	{
		this.data = data;
		this.eventTagInt = tag;
	}

	public int getEventTagInt()
	{
		return eventTagInt;
	}
}
