/*
 * adds nothing to ModelKomikList; it only gives the same fields a separate type.
 */
package com.belmerix.mangazen.model;

public class ModelDaftarList extends ModelKomikList {
}
