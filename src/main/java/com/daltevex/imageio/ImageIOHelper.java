/*
 * Public class that declares no fields, constructors or methods.
 */
package com.daltevex.imageio;

public class ImageIOHelper {
}
