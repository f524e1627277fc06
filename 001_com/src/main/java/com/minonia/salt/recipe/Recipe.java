/*
 * Recipe type with one shared default ConcreteRecipe whose spec string is fixed.
 */
package com.minonia.salt.recipe;

public interface Recipe {

  ConcreteRecipe DEFAULT_RECIPE = new ConcreteRecipe("MPEG4w480f20h360AAC");
}
