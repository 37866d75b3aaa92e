package com.brasavia.presentation.modules.main;

import com.brasavia.stubserver.HomeArea;
import com.brasavia.stubserver.MicroArea;
import com.brasavia.stubserver.PersonalArea;
import com.brasavia.stubserver.Store;

/**
 * Rows the home screens show, put into the server stand-in's store as a teacher's published
 * course, micro course or live room of the seeded school (1).
 */
final class HomeData {

    private HomeData() {
    }

    static int course(Store store, int teacher, String name, String category) {
        synchronized (store) {
            HomeArea.Course course = new HomeArea.Course();
            course.id = store.nextId("course");
            course.userId = teacher;
            course.schoolid = 1;
            course.name = name;
            course.type = category;
            course.createdAt = Store.now();
            HomeArea.tables(store).courses.add(course);
            return course.id;
        }
    }

    static int micro(Store store, int teacher, String title) {
        synchronized (store) {
            MicroArea.Micro micro = new MicroArea.Micro();
            micro.id = store.nextId("micro");
            micro.userId = teacher;
            micro.schoolid = 1;
            micro.title = title;
            micro.file1 = "micro/" + micro.id + ".zip";
            micro.isPublish = 1;
            micro.status = 1;
            micro.createdAt = Store.now();
            MicroArea.rows(store).put(micro.id, micro);
            return micro.id;
        }
    }

    static int liveroom(Store store, int teacher, String name) {
        synchronized (store) {
            PersonalArea.Liveroom room = new PersonalArea.Liveroom();
            room.id = store.nextId("liveroom");
            room.userId = teacher;
            room.schoolid = 1;
            room.name = name;
            room.startTime = "2018-07-24 20:30:00";
            room.endTime = "2018-07-24 21:30:00";
            room.createdAt = Store.now();
            PersonalArea.tables(store).liverooms.add(room);
            return room.id;
        }
    }
}
