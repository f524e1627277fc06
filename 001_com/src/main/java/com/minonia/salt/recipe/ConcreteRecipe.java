/*
 * A recipe holding a spec string, which LinkRequest appends as a path segment when non-empty.
 */
package com.minonia.salt.recipe;

public class ConcreteRecipe implements Recipe {

  public final String recipeSpec;

  public ConcreteRecipe(String param) {
    recipeSpec = param;
  }
}
