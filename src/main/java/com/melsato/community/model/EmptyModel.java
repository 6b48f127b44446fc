/*
 * Package-private class with no fields or methods.
 */
package com.melsato.community.model;

class EmptyModel {
}
