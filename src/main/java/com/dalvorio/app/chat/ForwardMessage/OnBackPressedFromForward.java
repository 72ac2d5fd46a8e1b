/*
 * Declares one callback, refreshAll, taking no arguments and returning nothing.
 */
package com.dalvorio.app.chat.ForwardMessage;

public interface OnBackPressedFromForward {
	public void refreshAll() ;
}
