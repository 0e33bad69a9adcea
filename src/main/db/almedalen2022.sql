-- Schema of the seed database almedalen2022.db, which the build writes into the app's assets and
-- DbBootstrapper copies on first start. The tables start empty: the sync fills them.
CREATE TABLE events (
    _id INTEGER PRIMARY KEY,
    externalid INTEGER,
    last_modified INTEGER NOT NULL DEFAULT 0,
    is_cancelled INTEGER NOT NULL DEFAULT 0,
    is_deleted INTEGER NOT NULL DEFAULT 0,
    is_favorite INTEGER NOT NULL DEFAULT 0,
    title TEXT,
    event_form TEXT,
    event_type TEXT,
    organizer TEXT,
    organisation_type TEXT,
    start_time INTEGER,
    end_time INTEGER,
    latitude REAL,
    longitude REAL,
    topic TEXT,
    sub_topic TEXT,
    resume TEXT,
    description TEXT,
    participants TEXT,
    tags TEXT,
    language TEXT,
    place TEXT,
    place_description TEXT,
    homepage TEXT,
    twitter TEXT,
    facebook TEXT,
    live_stream_url TEXT,
    attributes INTEGER NOT NULL DEFAULT 0,
    contact_person1_name TEXT,
    contact_person1_email TEXT,
    contact_person1_mobile TEXT,
    contact_person1_organisation TEXT,
    contact_person1_title TEXT,
    contact_person2_name TEXT,
    contact_person2_email TEXT,
    contact_person2_mobile TEXT,
    contact_person2_organisation TEXT,
    contact_person2_title TEXT
);

CREATE TABLE banners (
    _id INTEGER PRIMARY KEY,
    url TEXT,
    image TEXT,
    is_deleted INTEGER NOT NULL DEFAULT 0,
    last_modified INTEGER NOT NULL DEFAULT 0,
    clicks INTEGER NOT NULL DEFAULT 0,
    views INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE servicepoints (
    _id INTEGER PRIMARY KEY,
    title TEXT,
    latitude REAL,
    longitude REAL,
    type INTEGER NOT NULL DEFAULT 0,
    last_modified INTEGER NOT NULL DEFAULT 0,
    is_deleted INTEGER NOT NULL DEFAULT 0
);

-- Location.getValues always writes _id 0, so _id is no key here
CREATE TABLE locations (
    _id INTEGER,
    latitude REAL,
    longitude REAL,
    logged_date INTEGER
);

PRAGMA user_version = 6;
