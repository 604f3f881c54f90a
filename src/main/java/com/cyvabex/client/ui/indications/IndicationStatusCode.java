/*
 * Names the integer status codes an indication request can return, each constant holding its code,
 * and turns a raw code back into a constant by scanning values() in declaration order. A code that
 * no constant holds, or a null code, ends in NoSuchElementException.
 */
package com.cyvabex.client.ui.indications;

import java.util.NoSuchElementException;

public enum IndicationStatusCode {
   UNKNOWN_SERVER_ERROR(100000),
   APPLICATION_CANNOT_WRITE_FILE_TO_STORAGE(100002),
   APPLICATION_CANNOT_CREATE_TEMPORARY_FILE(100003),
   PHOTO_TYPE_IS_NOT_ALLOWED(300009),
   FILE_SIZE_TOO_BIG(300010),
   FILE_TYPE_NOT_ALLOWED(300011),
   FILE_TYPE_NOT_ALLOWED2(300012),
   APPLICATION_CANNOT_WRITE_TO_LOCAL_STORAGE(300013),
   APPLICATION_CANNOT_RESIZE_IMAGE(300014),
   SEND_METRAGES_BLOCKED(300019),
   VALUE_ABLE_TO_SEND(375790),
   VALUE_NOT_DIGITAL(375601),
   VALUE_LESS_ACTUAL(375602),
   VALUE_TOO_LARGE(375603),
   VALUE_TOO_LARGE_CONFIRM_REQUIRED(375604),
   READ_NOT_CORRESPOND_PROFILE(375605),
   READ_ALREADY_WORKED_OUT(375797),
   TRANSMISSION_PERIOD_CLOSED(375798),
   ALREADY_TRANSMITTED_TODAY(375799),
   DATA_STILL_PROCESS(375796),
   UNKNOWN_COUNTER(300502),
   /**
    * Holds 300011 like FILE_TYPE_NOT_ALLOWED, which is declared first, so findByValue(300011)
    * returns FILE_TYPE_NOT_ALLOWED and never this constant.
    */
   NO_ACCESS_TO_CATALOG_IMAGES(300011),
   /**
    * Same case with 300010: the lookup yields FILE_SIZE_TOO_BIG.
    */
   FILE_SIZE_TOO_LARGE(300010),
   UNFORESEEN_SITUATION(100001),
   METERAGES_NOT_FOUND(300202),
   UNKNOWN_USER(300501),
   USER_HAS_NO_SESSION(300002),
   NOT_OWNED_ACCOUNT_NUMBER(375501),
   NOT_FOUND_IN_API_ENTITIES(300201);

   private final int value;

   private IndicationStatusCode(int value) {
      this.value = value;
   }

   public final int getValue() {
      return this.value;
   }

   // Returns the first code whose value equals the given one; a null value never matches.
   public static IndicationStatusCode findByValue(Integer value) {
      for (IndicationStatusCode code : IndicationStatusCode.values()) {
         if (value != null && code.getValue() == value.intValue()) {
            return code;
         }
      }

      // Reached for a null value as well as for an unlisted code such as 999999, so a caller that
      // wants a fallback must catch this.
      throw new NoSuchElementException("Array contains no element matching the predicate.");
   }
}
