/*
 * Contract whose fetch, request, update, config and submit calls have the shape Kotlin gives
 * suspend functions, each taking a Continuation and returning Object. Two plain calls return the
 * selected id set and dismiss an id.
 */
package app.model;

import rates.Highrate;

import java.util.HashSet;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface RemoteDataSource {
   Object fetchStatus(Continuation continuation);

   Object sendRequest(Highrate firstRate, Highrate secondRate, Continuation continuation);

   Object updateItem(Highrate rate, String value, Continuation continuation);

   Object fetchConfig(Continuation continuation);

   Object submitForm(String first, String second, List items, Continuation continuation);

   HashSet getSelectedIds();

   void dismiss(String id);
}
