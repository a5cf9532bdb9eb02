/*
 * Declares a receiver that adds nothing to the inherited Meizu push receiver behaviour.
 */
package com.quaretor;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuReceiver extends MeizuPushReceiver {

}
