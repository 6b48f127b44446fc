/*
 * Declares no fields or methods; instances carry no data.
 */
package com.melsato.community.entity.message;

public class FullVideoAndImgEntity {
}
