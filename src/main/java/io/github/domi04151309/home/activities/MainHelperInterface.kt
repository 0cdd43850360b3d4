/*
 * An empty interface that UnifiedAPI callbacks take as a nullable argument; loadList always passes
 * null.
 */
package io.github.domi04151309.home.activities

interface MainHelperInterface
