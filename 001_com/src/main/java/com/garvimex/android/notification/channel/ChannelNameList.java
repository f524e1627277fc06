/*
 * A plain ArrayList of strings under its own name, with no added behavior.
 */
package com.garvimex.android.notification.channel;

import java.util.ArrayList;

class ChannelNameList extends ArrayList<String> {

}
