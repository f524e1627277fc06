package com.gardania.mediaextractor.model;

import java.io.Serializable;

/**
 * The Class Entity.
 */
public class Entity implements Serializable {

}
