/*
 * Class with no state; its only constructor takes no arguments and does nothing.
 */
package com.minonia.nab.vox.sync.pim;

public class ListIAdditionalPIM {

	public ListIAdditionalPIM(){
	}
}
