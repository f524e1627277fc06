/*
 * Empty base type that SummarySignal extends and SignalLink targets.
 */
package com.garvimex.diagnostic.data.model.signal;

public class SignalBase {
}
