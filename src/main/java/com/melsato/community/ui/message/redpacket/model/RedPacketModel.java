/*
 * Empty Serializable type with no fields or methods, so instances carry no data.
 */
package com.melsato.community.ui.message.redpacket.model;

import java.io.Serializable;

public class RedPacketModel implements Serializable {
}
