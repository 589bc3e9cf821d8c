// Stands in for the Realm annotation processor's output: the accessor interface of com.mirelia.yijiantong.dbentity.ProfileEntity.
package io.realm;

/**
 * Accessor pairs for ProfileEntity, the type that InterfaceDBEntity keeps in memberList. All
 * fields are primitives or Strings with no links to other entities, so company, department and
 * sub-company appear only as the long ids companyId, departmentId and subcompanyId.
 */
public interface com_mirelia_yijiantong_dbentity_ProfileEntityRealmProxyInterface {
    public long realmGet$companyId();
    public void realmSet$companyId(long value);
    public long realmGet$departmentId();
    public void realmSet$departmentId(long value);
    public long realmGet$subcompanyId();
    public void realmSet$subcompanyId(long value);
    public long realmGet$employeeId();
    public void realmSet$employeeId(long value);
    public long realmGet$pid();
    public void realmSet$pid(long value);
    public String realmGet$jobName();
    public void realmSet$jobName(String value);
    public int realmGet$apiType();
    public void realmSet$apiType(int value);
    public int realmGet$type();
    public void realmSet$type(int value);
    /**
     * avatar is a String and avatarIcon is an int. They are separate fields, and setting one
     * leaves the other unchanged.
     */
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$contact();
    public void realmSet$contact(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public int realmGet$avatarIcon();
    public void realmSet$avatarIcon(int value);
    public String realmGet$realname();
    public void realmSet$realname(String value);
    public int realmGet$sex();
    public void realmSet$sex(int value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$landline();
    public void realmSet$landline(String value);
    /**
     * contactUid is another primitive long id, so it reads 0, not null, when it has never been
     * set.
     */
    public long realmGet$contactUid();
    public void realmSet$contactUid(long value);
    public String realmGet$remark();
    public void realmSet$remark(String value);
    public String realmGet$employeeRemark();
    public void realmSet$employeeRemark(String value);
}
