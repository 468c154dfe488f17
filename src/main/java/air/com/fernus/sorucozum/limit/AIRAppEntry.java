package air.com.fernus.sorucozum.limit;

import air.com.adobe.appentry.AppEntry;

/**
 * An "empty" class that subclasses AppEntry within your
 * application package.
 */
public class AIRAppEntry extends AppEntry {
}
