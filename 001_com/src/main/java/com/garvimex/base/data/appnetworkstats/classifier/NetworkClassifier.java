/*
 * Declares an empty final class with no fields or methods.
 */
package com.garvimex.base.data.appnetworkstats.classifier;

public final class NetworkClassifier {

}
