/*
 * Throws IllegalArgumentException with a message built by String.format from template and args.
 */
package com.example.http.util;

public class Preconditions {
   public static void fail(String template, Object... args) {
      throw new IllegalArgumentException(String.format(template, args));
   }
}
