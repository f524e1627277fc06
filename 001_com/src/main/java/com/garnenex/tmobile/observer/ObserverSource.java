/*
 * Supplies a single Observer that receives updates from an Observable.
 */
package com.garnenex.tmobile.observer;

import java.util.Observer;

public interface ObserverSource {

    public Observer observer();

}
