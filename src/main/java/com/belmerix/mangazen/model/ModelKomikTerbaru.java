/*
 * adds no fields or methods to ModelKomikList.
 */
package com.belmerix.mangazen.model;

public class ModelKomikTerbaru extends ModelKomikList {
}
