/*
 * an empty subclass of ModelKomikList that differs from it only in type.
 */
package com.belmerix.mangazen.model;

public class ModelKomikPopular extends ModelKomikList {
}
