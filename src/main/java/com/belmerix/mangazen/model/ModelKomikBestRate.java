/*
 * an empty subclass of ModelKomikList; the type is the only difference.
 */
package com.belmerix.mangazen.model;

public class ModelKomikBestRate extends ModelKomikList {
}
