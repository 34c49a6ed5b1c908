/*
 * adds nothing to ModelKomikList, so only the type sets it apart.
 */
package com.belmerix.mangazen.model;

public class ModelKomikHistory extends ModelKomikList {
}
