/*
 * Contract that turns the same inputs, an item list, two orders and two rates, into either a list
 * or a single text.
 */
package app.model;

import rates.Highrate;

import orders.Order;

import java.util.List;

public interface ReportBuilder {
   List buildList(List items, Order firstOrder, Order secondOrder, Highrate firstRate, Highrate secondRate);

   String buildText(List items, Order firstOrder, Order secondOrder, Highrate firstRate, Highrate secondRate);
}
