package com.brasavia.stubserver;

/**
 * Rows put into the server stand-in's store as earlier calls would have left them: a teacher's
 * course, micro course or live room of the seeded school (1), published, and a release of the app.
 */
public final class Seed {

    private Seed() {
    }

    /** A course of the category type ("" for none) at the price money. */
    public static HomeArea.Course course(Store store, int owner, String name, String type, String money) {
        synchronized (store) {
            HomeArea.Course course = new HomeArea.Course();
            course.id = store.nextId("course");
            course.userId = owner;
            course.schoolid = 1;
            course.name = name;
            course.type = type;
            course.money = money;
            course.createdAt = Store.now();
            HomeArea.tables(store).courses.add(course);
            return course;
        }
    }

    /** A micro course uploaded earlier, its zip under aliba/resources/. */
    public static MicroArea.Micro micro(Store store, int owner, String title) {
        synchronized (store) {
            MicroArea.Micro micro = new MicroArea.Micro();
            micro.id = store.nextId("micro");
            micro.userId = owner;
            micro.schoolid = 1;
            micro.title = title;
            micro.file1 = "aliba/resources/" + micro.id + ".zip";
            micro.isPublish = 1;
            micro.status = 1;
            micro.createdAt = Store.now();
            MicroArea.rows(store).put(micro.id, micro);
            return micro;
        }
    }

    public static PersonalArea.Liveroom liveroom(Store store, int owner, String name) {
        synchronized (store) {
            PersonalArea.Liveroom room = new PersonalArea.Liveroom();
            room.id = store.nextId("liveroom");
            room.userId = owner;
            room.schoolid = 1;
            room.name = name;
            room.startTime = "2018-07-24 20:30:00";
            room.endTime = "2018-07-24 21:30:00";
            room.createdAt = Store.now();
            PersonalArea.tables(store).liverooms.add(room);
            return room;
        }
    }

    /** The app's Android release versionCode, its apk in the object store. */
    public static void release(Store store, int versionCode, String versionName, String desc, byte[] apk) {
        Store.StoredObject object = new Store.StoredObject();
        object.bytes = apk;
        object.etag = "\"" + versionCode + "\"";
        store.putObject("apk/app-" + versionCode + ".apk", object);
        Store.Release release = new Store.Release();
        release.versionCode = versionCode;
        release.versionName = versionName;
        release.desc = desc;
        release.apkKey = "apk/app-" + versionCode + ".apk";
        store.putRelease("android", release);
    }
}
