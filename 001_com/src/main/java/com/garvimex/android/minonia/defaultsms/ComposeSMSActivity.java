/*
 * An empty activity that only inherits AppCompatActivity behavior.
 */
package com.garvimex.android.minonia.defaultsms;

import androidx.appcompat.app.AppCompatActivity;

public class ComposeSMSActivity extends AppCompatActivity {
}
