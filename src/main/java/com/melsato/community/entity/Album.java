/*
 * Serializable record pairing an int id with a picture of any type; toString prints both as
 * Album{id=..., picture=...}.
 */
package com.melsato.community.entity;

import java.io.Serializable;

public class Album implements Serializable {

    public int id;
    public Object picture;

    @Override
    public String toString() {
        return "Album{" +
                "id=" + id +
                ", picture=" + picture +
                '}';
    }
}
