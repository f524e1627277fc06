/*
 * Pairs an Observable that publishes state with an Observer that receives input.
 */
package com.garnenex.tmobile.observable;

import java.util.Observable;
import java.util.Observer;

public interface ObservableSource {

    public Observable observable();

    public Observer observer();

}
