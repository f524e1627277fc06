/*
 * Factory interface whose single method returns a ListIAdditionalPIM.
 */
package com.minonia.nab.vox.sync.pim;

public interface IListAdditionalPIMFactory {

    ListIAdditionalPIM createAdditionalPIM();
}
