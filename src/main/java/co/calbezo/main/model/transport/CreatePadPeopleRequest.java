/*
 * Builds a pad-creation request from a name, a description and a mixed set of members, and
 * inherits a random transaction id and a reflective toString from WebRequest.
 */
package co.calbezo.main.model.transport;

import co.calbezo.main.model.Colors;
import co.calbezo.main.model.Gradient;
import co.calbezo.main.model.Person;

import java.util.HashSet;
import java.util.Set;

public class CreatePadPeopleRequest extends WebRequest{
    public String name;
    public String description;

    public Colors colors;

    public Set<String> participants;

    public CreatePadPeopleRequest(String name, String desc, Set<?> people) {

        this.name = name;
        this.description = desc;

        // Person entries contribute their uid and String entries are kept as they are. Any other
        // type is silently dropped, and duplicates collapse in the set.
        Set<String> cleanSet = new HashSet<>();
        for (Object aMember : people) {

            if (aMember instanceof Person) {
                Person p = (Person) aMember;
                cleanSet.add(p.getUid());

            } else if (aMember instanceof String) {

                cleanSet.add((String) aMember);
            }

        }

        this.participants = cleanSet;

        // Both gradients use one fixed value for start and end, so every request carries identical
        // default colours.
        colors = new Colors();
        Gradient g1 = new Gradient();
        colors.primary = g1;
        Gradient g2 = new Gradient();
        colors.secondary = g2;

        g1.start = "c3c3c3";
        g1.end = "c3c3c3";
        g2.start = "c3c3c3";
        g2.end = "c3c3c3";

    }


}
